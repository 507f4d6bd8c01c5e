/**
 * Every text the game shows, in six languages. setLanguage copies one language into the public
 * fields; until it is first called they hold English.
 */
public final class Strings
{
    // Names and languages
    public static String defaultName;
    /**
     * Each language name is the same text in every column, so each language appears under its own
     * name whatever language is active. The digit in the field name matches the column that
     * setLanguage takes: languageName2 is German, column 2.
     */
    public static String languageName0;
    public static String languageName1;
    public static String languageName2;
    public static String languageName3;
    public static String languageName4;
    public static String languageName5;

    // Soft keys of the main screens
    public static String softBack;
    /**
     * This is a single space in every column, not an empty string. It is used where a soft key
     * should read as blank.
     */
    public static String softBlank;
    /**
     * highScoreHint names this key in words, and the two match per language (Effacer, Löschen,
     * Borrar). Changing one of them means changing the other.
     */
    public static String softClear;
    /**
     * German uses "OK" here, and the German cityText and highScoreHint also say OK, so these rows
     * must stay in step.
     */
    public static String softConfirm;
    public static String softContinue;
    public static String softMenu;
    /**
     * creditsText tells the player to press this key by its label (Suite, Weiter, Avanti), so the
     * two rows change together.
     */
    public static String softNext;
    public static String softNo;
    public static String softSelect;
    /**
     * German uses "Abbrechen" rather than a word for skipping; this is the text the key shows.
     */
    public static String softSkip;
    public static String softYes;

    // Main menu, sound prompt and demo notice
    public static String menuPractice;
    /**
     * Two separate play entries, each with its own row, so the two menu items can carry different
     * wording.
     */
    public static String menuPlay;
    public static String menuPlayAlt;
    /**
     * The two link items have no URL of their own; Settings keeps casinoUrl and trainingUrl apart
     * from these labels.
     */
    public static String menuCasinoLink;
    public static String menuTrainingLink;
    public static String menuHighScores;
    public static String menuOptions;
    public static String menuHelp;
    public static String menuAbout;
    public static String menuExit;
    /**
     * The French form puts a no-break space (U+00A0) before the question mark, as every French row
     * here does before ':', '?' and '!'.
     */
    public static String menuExitConfirm;
    public static String infoPrompt;
    /**
     * demoLabel is upper case in every language. secondsLabel starts in lower case with no leading
     * space, so whatever puts a number before it has to supply the space.
     */
    public static String demoLabel;
    public static String secondsLabel;

    // Screen titles
    public static String cityTitle;
    /**
     * This is the same text as menuHighScores in every language. It is kept as its own row so the
     * title and the menu item can differ.
     */
    public static String highScoresTitle;
    public static String helpTitle;
    /**
     * German and Italian use "Info" for the title while their About menu items say more, which
     * shows why titles and menu items are separate rows.
     */
    public static String aboutTitle;
    public static String optionsTitle;
    /**
     * This title is for choosing a table. Layout.seatX holds the five people frames that this
     * choice draws.
     */
    public static String tableTitle;

    // Options screen
    public static String optionKeysLabel;
    /**
     * These three labels head the options rows. keysNormal and keysSwapped are the two values
     * shown under the soft-key label.
     */
    public static String optionLanguageLabel;
    public static String optionSoundLabel;
    /**
     * French and Spanish use the plural "Normales" to agree with the plural word for keys that the
     * label uses.
     */
    public static String keysNormal;
    public static String keysSwapped;

    // City and table choice; tableSuffix follows the number of players, 1 to 5
    public static String casinoName1;
    /**
     * There are four casino names, one for each map position in Layout from casino1X to casino4Y,
     * listed in the same order.
     */
    public static String casinoName2;
    public static String casinoName3;
    public static String casinoName4;
    /**
     * The label ends with a space (in French a no-break space before the colon and a plain one
     * after), so a level appended directly reads "Alarm level: 3".
     */
    public static String cityAlarmLabel;
    /**
     * This is one long paragraph per language. Its wording names the Confirm and Back soft keys,
     * so those labels and this text must match.
     */
    public static String cityText;
    /**
     * The suffix is appended straight after the player count. English and German have no leading
     * space ("3-seat table", "3er-Tisch"); the other languages start with one ("3 à table").
     */
    public static String tableSuffix;

    // Credits, intros, help pages, about, high scores and endings
    public static String creditsText;
    /**
     * creditsText ends by pointing to Next, and creditsMoreText is the page it leads to.
     */
    public static String creditsMoreText;
    public static String introPractice;
    /**
     * The figure of 1000 chips here is plain text, as in helpText3. Nothing in these strings ties
     * it to a value the game uses.
     */
    public static String introCity;
    /**
     * Each helpHeadingN titles helpTextN. Heading 3 repeats cityTitle's wording but has its own
     * row.
     */
    public static String helpHeading1;
    public static String helpHeading2;
    public static String helpHeading3;
    public static String helpHeading4;
    /**
     * helpText1 lists the stakes in the same order as hintZero, hintOne and hintTwo: three
     * quarters, a quarter, nothing.
     */
    public static String helpText1;
    /**
     * The Hi-Lo values described here (+1 for 2 to 6, 0 for 7 to 9, -1 for tens, face cards and
     * aces) are row 0 of Deck.COUNTS. A change to either one must be made in both.
     */
    public static String helpText2;
    public static String helpText3;
    /**
     * This text names the keys 2, 4, 5, 6 and 8 and the star key. It is text only, so changing the
     * key handling does not change it.
     */
    public static String helpText4;
    /**
     * aboutTextStart ends with a space and aboutTextEnd starts with ". ", so start, then the
     * version text, then end reads as one sentence.
     */
    public static String aboutTextStart;
    public static String aboutTextEnd;
    public static String secretText;
    /**
     * This hint names the Clear and Confirm keys. NameInput is what deletes the last letter.
     */
    public static String highScoreHint;
    /**
     * There are four ending texts: profit, no profit, thrown out after five visits, and a general
     * close. Their figures are plain text, like those in the help pages.
     */
    public static String endBest;
    public static String endEscape;
    public static String endBusted;
    public static String endDefault;

    // Blackjack table: the chips line, the stake line (betPrefix + stake + betSuffix) and the cards
    // left
    public static String chipsLabel;
    /**
     * betPrefix, the stake and betSuffix make "Bet: 250 chips", or in Italian "Puntata: 250
     * fiche". The suffix starts with a space, so the number needs none.
     */
    public static String betPrefix;
    public static String betSuffix;
    /**
     * These build the top bar's count in the same way: "Deck: 31 cards".
     */
    public static String cardsLeftPrefix;
    public static String cardsLeftSuffix;

    // Blackjack table: stake choice bar and hit or stand panel
    public static String hintZero;
    /**
     * These are the three stake choices, in the order the help texts give them. They are the same
     * fractions the stake bar offers.
     */
    public static String hintOne;
    public static String hintTwo;
    /**
     * These are the hit and stand labels. German "Stehen bleiben" is the longest, which matters
     * for the width of the panel.
     */
    public static String panelZero;
    public static String panelOne;

    // Blackjack table menus: the options page, then the game menu (without casino link) or the list
    // (with it)
    public static String modeOn;
    /**
     * Each row carries the whole label including its "Auto play:" part, so a caller picks one of
     * the two strings rather than appending an on or off word.
     */
    public static String modeOff;
    /**
     * The number in a field's name has nothing to do with its row. optionFive is row 84, between
     * optionTwo and optionEight, and optionThree comes after optionEight.
     */
    public static String optionOne;
    public static String optionTwo;
    /**
     * optionSix ("1/2") and optionEleven ("2/2") are the same in every column, so a change of
     * language leaves them as they are.
     */
    public static String optionFive;
    public static String optionSix;
    public static String optionEight;
    public static String optionThree;
    public static String optionFour;
    public static String optionSeven;
    public static String optionEleven;
    /**
     * exitTitle and exitPrompt together read "End of demo" and "Visit the casino site?".
     */
    public static String exitTitle;
    public static String exitPrompt;
    /**
     * This table help text matches helpText1 on the stakes and mentions the auto play setting that
     * modeOn and modeOff name.
     */
    public static String helpText;

    // Blackjack table soft keys. leftKey opens the menu; rightKey answers the exit prompt;
    // selectKey closes the help text; closeKey labels the confirm key where it has no action
    // (during play and under the help text), so it is blank
    public static String leftKey;
    /**
     * rightKey holds the same text as softYes and yesLabel in every language, each in its own row.
     */
    public static String rightKey;
    public static String okKey;
    public static String cancelKey;
    /**
     * This is a single space in every column, like softBlank and blankLabel.
     */
    public static String closeKey;
    /**
     * Although it is named selectKey, this field holds the word for "Close" in each language.
     */
    public static String selectKey;

    // Practice soft keys
    public static String backLabel;
    /**
     * These practice labels repeat texts from the soft-key rows above, but with rows of their own,
     * so the practice screens can change them without touching the main screens.
     */
    public static String blankLabel;
    public static String okLabel;
    public static String menuLabel;
    /**
     * This is "OK" in every language but Spanish, which uses "Aceptar".
     */
    public static String selectLabel;
    public static String yesLabel;
    public static String noLabel;
    public static String retryLabel;
    public static String enterLabel;
    /**
     * Hint and Hide hint are a pair on one key. French, Spanish and Portuguese shorten the hide
     * label to one word.
     */
    public static String showHintLabel;
    /**
     * quizHelpText refers to the Hint key by this word per language (Indice, Pista, Dica), so the
     * two rows go together.
     */
    public static String hideHintLabel;

    // Practice: chooser, settings and the four counting systems
    public static String practiceTitle;
    public static String practiceHelpText;
    /**
     * The four system names are the same in every column. In order they match Deck.COUNTS rows 0
     * to 3 and Deck.choice 0 to 3.
     */
    public static String firstModeName;
    public static String secondModeName;
    public static String thirdModeName;
    public static String fourthModeName;
    /**
     * The titles add the word for "count" to each system's name. German joins the two with hyphens
     * ("Hi-Opt-I-Zählung").
     */
    public static String firstModeTitle;
    public static String secondModeTitle;
    public static String thirdModeTitle;
    public static String fourthModeTitle;
    /**
     * These label the two quiz settings: how many cards are shown and how fast they come.
     */
    public static String questionCountLabel;
    public static String levelLabel;

    // Practice: pause menu
    public static String menuTitle;
    /**
     * helpItem and soundItem have the same texts as menuHelp and optionFour, but in their own
     * rows.
     */
    public static String helpItem;
    public static String soundItem;
    public static String mainMenuItem;
    public static String restartItem;
    /**
     * restartPrompt follows restartItem. Like the other French questions, it puts a no-break space
     * before the "?".
     */
    public static String restartPrompt;

    // Practice: quiz; the round label is the card number + roundSeparator + the number of cards
    public static String quizHelpText;
    /**
     * The separator sits between the card number and the total, giving "4 of 20" or "4 sur 20".
     * Spanish and Portuguese both use " de ".
     */
    public static String roundSeparator;
    /**
     * The question comes after the last card. quizHelpText says the answer is entered with left,
     * right and the star key.
     */
    public static String quizFinishedText;
    public static String correctText;
    public static String wrongText;
    /**
     * The count follows the prefix directly and can be negative: "The count was -3".
     */
    public static String answerPrefix;

    // Practice result: five ranks from bottom to top, each with a comment and an advice line
    public static String bottomRankTitle;
    /**
     * The ranks go in rows 135 to 148, in groups of title, comment, advice, from the lowest rank
     * to the highest.
     */
    public static String bottomRankComment;
    public static String bottomRankAdvice;
    public static String lowRankTitle;
    public static String lowRankComment;
    public static String lowRankAdvice;
    public static String middleRankTitle;
    public static String middleRankComment;
    public static String middleRankAdvice;
    public static String highRankTitle;
    public static String highRankComment;
    public static String highRankAdvice;
    /**
     * The top rank's rows end the table: its title is row 147 and its comment row 148.
     */
    public static String topRankTitle;
    public static String topRankComment;

    /**
     * One row per field, in the order of the fields above; the columns are English, French, German,
     * Italian, Spanish and Portuguese.
     */
    private static final String[][] TEXTS = {
        // 0 defaultName
        {"Unknown", "Inconnu", "Unbekannt", "Sconosciuto", "Desconocido", "Desconhecido"},
        // 1 languageName0
        {"English", "English", "English", "English", "English", "English"},
        // 2 languageName1
        {"Français", "Français", "Français", "Français", "Français", "Français"},
        // 3 languageName2
        {"Deutsch", "Deutsch", "Deutsch", "Deutsch", "Deutsch", "Deutsch"},
        // 4 languageName3
        {"Italiano", "Italiano", "Italiano", "Italiano", "Italiano", "Italiano"},
        // 5 languageName4
        {"Español", "Español", "Español", "Español", "Español", "Español"},
        // 6 languageName5
        {"Português", "Português", "Português", "Português", "Português", "Português"},
        // 7 softBack
        {"Back", "Retour", "Zurück", "Indietro", "Atrás", "Voltar"},
        // 8 softBlank
        {" ", " ", " ", " ", " ", " "},
        // 9 softClear
        {"Clear", "Effacer", "Löschen", "Cancella", "Borrar", "Apagar"},
        // 10 softConfirm
        {"Confirm", "Valider", "OK", "Conferma", "Aceptar", "Confirmar"},
        // 11 softContinue
        {"Continue", "Continuer", "Weiter", "Continua", "Continuar", "Continuar"},
        // 12 softMenu
        {"Menu", "Menu", "Menü", "Menu", "Menú", "Menu"},
        // 13 softNext
        {"Next", "Suite", "Weiter", "Avanti", "Siguiente", "Avançar"},
        // 14 softNo
        {"No", "Non", "Nein", "No", "No", "Não"},
        // 15 softSelect
        {"Select", "Choisir", "Wählen", "Scegli", "Elegir", "Escolher"},
        // 16 softSkip
        {"Skip", "Passer", "Abbrechen", "Salta", "Saltar", "Pular"},
        // 17 softYes
        {"Yes", "Oui", "Ja", "Sì", "Sí", "Sim"},
        // 18 menuPractice
        {"Practice", "Entraînement", "Training", "Allenamento", "Práctica", "Treino"},
        // 19 menuPlay
        {"Play", "Jouer", "Spielen", "Gioca", "Jugar", "Jogar"},
        // 20 menuPlayAlt
        {
            "Play for fun",
            "Jouer pour le plaisir",
            "Zum Spaß spielen",
            "Gioca per svago",
            "Jugar por diversión",
            "Jogar por diversão"
        },
        // 21 menuCasinoLink
        {
            "Visit the casino",
            "Visiter le casino",
            "Casino besuchen",
            "Visita il casinò",
            "Visitar el casino",
            "Visitar o cassino"
        },
        // 22 menuTrainingLink
        {
            "Training site",
            "Site d'entraînement",
            "Trainingsseite",
            "Sito di allenamento",
            "Web de entrenamiento",
            "Site de treino"
        },
        // 23 menuHighScores
        {"High scores", "Meilleurs scores", "Bestenliste", "Record", "Récords", "Recordes"},
        // 24 menuOptions
        {"Options", "Options", "Optionen", "Opzioni", "Opciones", "Opções"},
        // 25 menuHelp
        {"Help", "Aide", "Hilfe", "Aiuto", "Ayuda", "Ajuda"},
        // 26 menuAbout
        {"About", "À propos", "Über das Spiel", "Informazioni", "Acerca de", "Sobre"},
        // 27 menuExit
        {"Exit", "Quitter", "Beenden", "Esci", "Salir", "Sair"},
        // 28 menuExitConfirm
        {"Exit?", "Quitter\u00a0?", "Beenden?", "Uscire?", "¿Salir?", "Sair?"},
        // 29 infoPrompt
        {
            "Sound on?",
            "Activer le son\u00a0?",
            "Ton einschalten?",
            "Attivare l'audio?",
            "¿Activar el sonido?",
            "Ativar o som?"
        },
        // 30 demoLabel
        {"DEMO", "DÉMO", "DEMO", "DEMO", "DEMO", "DEMO"},
        // 31 secondsLabel
        {
            "seconds of play",
            "secondes de jeu",
            "Sekunden Spielzeit",
            "secondi di gioco",
            "segundos de juego",
            "segundos de jogo"
        },
        // 32 cityTitle
        {"The city", "La ville", "Die Stadt", "La città", "La ciudad", "A cidade"},
        // 33 highScoresTitle
        {"High scores", "Meilleurs scores", "Bestenliste", "Record", "Récords", "Recordes"},
        // 34 helpTitle
        {"Help", "Aide", "Hilfe", "Aiuto", "Ayuda", "Ajuda"},
        // 35 aboutTitle
        {"About", "À propos", "Info", "Info", "Acerca de", "Sobre"},
        // 36 optionsTitle
        {"Options", "Options", "Optionen", "Opzioni", "Opciones", "Opções"},
        // 37 tableTitle
        {
            "Choose a table",
            "Choix de la table",
            "Tischwahl",
            "Scegli il tavolo",
            "Elige una mesa",
            "Escolha a mesa"
        },
        // 38 optionKeysLabel
        {"Soft keys", "Touches", "Tasten", "Tasti", "Teclas", "Teclas"},
        // 39 optionLanguageLabel
        {"Language", "Langue", "Sprache", "Lingua", "Idioma", "Idioma"},
        // 40 optionSoundLabel
        {"Sound", "Son", "Ton", "Audio", "Sonido", "Som"},
        // 41 keysNormal
        {"Normal", "Normales", "Normal", "Normali", "Normales", "Normais"},
        // 42 keysSwapped
        {"Swapped", "Inversées", "Getauscht", "Invertiti", "Invertidas", "Invertidas"},
        // 43 casinoName1
        {
            "Golden Palace",
            "Palais d'Or",
            "Goldpalast",
            "Palazzo d'Oro",
            "Palacio de Oro",
            "Palácio de Ouro"
        },
        // 44 casinoName2
        {
            "Lucky Star",
            "Bonne Étoile",
            "Glücksstern",
            "Stella Fortunata",
            "Estrella de la Suerte",
            "Estrela da Sorte"
        },
        // 45 casinoName3
        {
            "Silver Moon",
            "Lune d'Argent",
            "Silbermond",
            "Luna d'Argento",
            "Luna de Plata",
            "Lua de Prata"
        },
        // 46 casinoName4
        {
            "Diamond Club",
            "Club Diamant",
            "Diamantclub",
            "Club Diamante",
            "Club Diamante",
            "Clube Diamante"
        },
        // 47 cityAlarmLabel
        {
            "Alarm level: ",
            "Niveau d'alerte\u00a0: ",
            "Alarmstufe: ",
            "Livello d'allarme: ",
            "Nivel de alarma: ",
            "Nível de alerta: "
        },
        // 48 cityText
        {
            "Choose a casino with left and right and press Confirm to go in. The alarm "
                + "shows how closely security is watching you: each visit raises it, while the "
                + "other casinos calm down. Five visits in a row to the same casino and you are "
                + "out. Back ends the trip and cashes in your chips.",
            "Choisissez un casino avec gauche et droite, puis Valider pour entrer. L'alerte "
                + "montre à quel point la sécurité vous surveille\u00a0: chaque visite la fait "
                + "monter, tandis que les autres casinos se calment. Cinq visites de suite au "
                + "même casino et vous êtes dehors. Retour termine le voyage et encaisse vos "
                + "jetons.",
            "Wähle mit links und rechts ein Casino und geh mit OK hinein. Die Alarmstufe "
                + "zeigt, wie genau dich der Sicherheitsdienst beobachtet: Jeder Besuch erhöht "
                + "sie, während sich die anderen Casinos beruhigen. Fünf Besuche hintereinander "
                + "im selben Casino, und du fliegst raus. Zurück beendet die Reise und zahlt "
                + "deine Chips aus.",
            "Scegli un casinò con sinistra e destra e premi Conferma per entrare. L'allarme "
                + "mostra quanto la sicurezza ti tiene d'occhio: ogni visita lo alza, mentre gli "
                + "altri casinò si calmano. Cinque visite di fila nello stesso casinò e sei "
                + "fuori. Indietro chiude il viaggio e incassa le tue fiche.",
            "Elige un casino con izquierda y derecha y pulsa Aceptar para entrar. La alarma "
                + "indica cuánto te vigila seguridad: cada visita la sube, mientras los demás "
                + "casinos se calman. Cinco visitas seguidas al mismo casino y estás fuera. Atrás "
                + "termina el viaje y cobra tus fichas.",
            "Escolha um cassino com esquerda e direita e pressione Confirmar para entrar. O "
                + "alerta mostra o quanto a segurança está de olho em você: cada visita o "
                + "aumenta, enquanto os outros cassinos se acalmam. Cinco visitas seguidas ao "
                + "mesmo cassino e você está fora. Voltar encerra a viagem e troca suas fichas."
        },
        // 49 tableSuffix
        {"-seat table", " à table", "er-Tisch", " al tavolo", " en la mesa", " na mesa"},
        // 50 creditsText
        {
            "A game by the TwentyOne developers, who made its design, programming, art, music "
                + "and sound. Press Next for more.",
            "Un jeu des développeurs de TwentyOne, qui en ont fait la conception, la "
                + "programmation, les graphismes, la musique et les sons. Appuyez sur Suite pour "
                + "continuer.",
            "Ein Spiel der TwentyOne-Entwickler: Spieldesign, Programmierung, Grafik, Musik und "
                + "Sound stammen von ihnen. Drücke Weiter für mehr.",
            "Un gioco degli sviluppatori di TwentyOne, che ne hanno curato progettazione, "
                + "programmazione, grafica, musica e suoni. Premi Avanti per continuare.",
            "Un juego de los desarrolladores de TwentyOne, autores de su diseño, programación, "
                + "gráficos, música y sonido. Pulsa Siguiente para ver más.",
            "Um jogo dos desenvolvedores do TwentyOne, autores do design, da programação, da "
                + "arte, da música e do som. Pressione Avançar para ver mais."
        },
        // 51 creditsMoreText
        {
            "Testing and translations: the TwentyOne developers. Thanks to everyone who played "
                + "the early versions. This game uses no real money. Play responsibly.",
            "Tests et traductions\u00a0: les développeurs de TwentyOne. Merci à tous ceux qui "
                + "ont joué aux premières versions. Ce jeu n'utilise pas d'argent réel. Jouez de "
                + "façon responsable.",
            "Tests und Übersetzungen: die TwentyOne-Entwickler. Danke an alle, die die frühen "
                + "Versionen gespielt haben. Dieses Spiel verwendet kein echtes Geld. Spiele "
                + "verantwortungsvoll.",
            "Test e traduzioni: gli sviluppatori di TwentyOne. Grazie a tutti quelli che hanno "
                + "provato le prime versioni. Questo gioco non usa denaro reale. Gioca "
                + "responsabilmente.",
            "Pruebas y traducciones: los desarrolladores de TwentyOne. Gracias a todos los que "
                + "jugaron las primeras versiones. Este juego no usa dinero real. Juega con "
                + "responsabilidad.",
            "Testes e traduções: os desenvolvedores do TwentyOne. Obrigado a todos que jogaram "
                + "as primeiras versões. Este jogo não usa dinheiro real. Jogue com "
                + "responsabilidade."
        },
        // 52 introPractice
        {
            "Welcome to the training room. Before you risk a single chip, learn to keep a "
                + "running count. Choose a counting system, set how many cards you want to see "
                + "and how fast they come, then follow the cards and give your count at the end.",
            "Bienvenue dans la salle d'entraînement. Avant de risquer le moindre jeton, "
                + "apprenez à tenir un compte courant. Choisissez un système de comptage, réglez "
                + "le nombre de cartes et leur vitesse, puis suivez les cartes et donnez votre "
                + "compte à la fin.",
            "Willkommen im Trainingsraum. Bevor du auch nur einen Chip riskierst, lerne, "
                + "den laufenden Zählstand zu halten. Wähle ein Zählsystem, stelle Kartenzahl und "
                + "Tempo ein, verfolge dann die Karten und nenne am Ende deinen Zählstand.",
            "Benvenuto nella sala di allenamento. Prima di rischiare anche una sola fiche, "
                + "impara a tenere il conteggio corrente. Scegli un sistema di conteggio, imposta "
                + "quante carte vedere e a che velocità, poi segui le carte e alla fine indica il "
                + "tuo conteggio.",
            "Bienvenido a la sala de entrenamiento. Antes de arriesgar una sola ficha, "
                + "aprende a llevar la cuenta corriente. Elige un sistema de conteo, ajusta "
                + "cuántas cartas ver y a qué velocidad, sigue las cartas y al final di tu cuenta.",
            "Bem-vindo à sala de treino. Antes de arriscar uma única ficha, aprenda a "
                + "manter a contagem corrente. Escolha um sistema de contagem, defina quantas "
                + "cartas quer ver e a que velocidade, acompanhe as cartas e informe sua contagem "
                + "no final."
        },
        // 53 introCity
        {
            "Your plane touches down with 1000 chips in your pocket. Four casinos light up "
                + "the night. Count the cards, bet big when the deck is on your side, and keep "
                + "moving before security starts asking questions.",
            "Votre avion atterrit, 1000 jetons en poche. Quatre casinos illuminent la nuit. "
                + "Comptez les cartes, misez gros quand le paquet est de votre côté et ne restez "
                + "pas en place avant que la sécurité ne pose des questions.",
            "Dein Flugzeug landet, 1000 Chips in der Tasche. Vier Casinos erhellen die "
                + "Nacht. Zähle die Karten, setze hoch, wenn der Stapel auf deiner Seite ist, und "
                + "zieh weiter, bevor der Sicherheitsdienst Fragen stellt.",
            "Il tuo aereo atterra e hai 1000 fiche in tasca. Quattro casinò illuminano la "
                + "notte. Conta le carte, punta forte quando il mazzo è dalla tua parte e cambia "
                + "spesso aria prima che la sicurezza inizi a fare domande.",
            "Tu avión aterriza con 1000 fichas en el bolsillo. Cuatro casinos iluminan la "
                + "noche. Cuenta las cartas, apuesta fuerte cuando el mazo esté de tu lado y no "
                + "te quedes quieto antes de que seguridad empiece a hacer preguntas.",
            "Seu avião pousa com 1000 fichas no bolso. Quatro cassinos iluminam a noite. "
                + "Conte as cartas, aposte alto quando o baralho estiver a seu favor e não fique "
                + "parado antes que a segurança comece a fazer perguntas."
        },
        // 54 helpHeading1
        {"Blackjack", "Le blackjack", "Blackjack", "Il blackjack", "El blackjack", "O blackjack"},
        // 55 helpHeading2
        {
            "Counting cards",
            "Compter les cartes",
            "Karten zählen",
            "Contare le carte",
            "Contar cartas",
            "Contar cartas"
        },
        // 56 helpHeading3
        {"The city", "La ville", "Die Stadt", "La città", "La ciudad", "A cidade"},
        // 57 helpHeading4
        {"Keys", "Les touches", "Tasten", "I tasti", "Las teclas", "As teclas"},
        // 58 helpText1
        {
            "Get closer to 21 than the dealer without going over. Number cards count their "
                + "value, face cards 10 and an ace 1 or 11. An ace with a ten-value card is a "
                + "blackjack. The arrow marks your hand. A winning hand pays back twice the "
                + "stake. A hand holds at most five cards. After each hand you choose your next "
                + "stake: three quarters of your chips, a quarter, or nothing at all.",
            "Approchez-vous de 21 plus près que le croupier, sans le dépasser. Les cartes "
                + "numérotées valent leur chiffre, les figures 10 et l'as 1 ou 11. Un as avec une "
                + "carte de valeur 10 forme un blackjack. La flèche indique votre main. Une main "
                + "gagnante rapporte deux fois la mise. Une main compte au plus cinq cartes. "
                + "Après chaque main, vous choisissez la mise suivante\u00a0: les trois quarts de "
                + "vos jetons, un quart ou rien du tout.",
            "Ziel ist, näher an 21 zu kommen als der Croupier, ohne die 21 zu "
                + "überschreiten. Zahlenkarten zählen ihren Wert, Bilder 10 und ein Ass 1 oder "
                + "11. Ein Ass mit einer Zehnerkarte ist ein Blackjack. Der Pfeil markiert deine "
                + "Hand. Eine gewinnende Hand bringt den doppelten Einsatz zurück. Eine Hand hat "
                + "höchstens fünf Karten. Nach jeder Hand wählst du deinen nächsten Einsatz: drei "
                + "Viertel deiner Chips, ein Viertel oder gar nichts.",
            "Avvicinati a 21 più del banco senza superarlo. Le carte numerate valgono il "
                + "loro numero, le figure 10 e l'asso 1 o 11. Un asso con una carta da 10 fa "
                + "blackjack. La freccia indica la tua mano. Una mano vincente restituisce il "
                + "doppio della puntata. Una mano ha al massimo cinque carte. Dopo ogni mano "
                + "scegli la puntata successiva: tre quarti delle tue fiche, un quarto o niente.",
            "Acércate más a 21 que el crupier sin pasarte. Las cartas numéricas valen su "
                + "número, las figuras 10 y el as 1 u 11. Un as con una carta de valor 10 es un "
                + "blackjack. La flecha marca tu mano. Una mano ganadora devuelve el doble de lo "
                + "apostado. Una mano tiene como máximo cinco cartas. Tras cada mano eliges tu "
                + "próxima apuesta: tres cuartos de tus fichas, un cuarto o nada.",
            "Chegue mais perto de 21 do que a banca, sem estourar. As cartas numeradas "
                + "valem o seu número, as figuras 10 e o ás 1 ou 11. Um ás com uma carta de valor "
                + "10 é um blackjack. A seta marca a sua mão. Uma mão vencedora devolve o dobro "
                + "da aposta. Uma mão tem no máximo cinco cartas. Depois de cada mão, você "
                + "escolhe a próxima aposta: três quartos das suas fichas, um quarto ou nada."
        },
        // 59 helpText2
        {
            "Low cards help the dealer, high cards help you, and counting tells you what is "
                + "left in the deck. With Hi-Lo, count +1 for 2 to 6, 0 for 7 to 9 and -1 for "
                + "tens, face cards and aces. Add up as the cards fall: this is the running "
                + "count. When it is high, bet big; when it is low, bet little or sit out. "
                + "Practice teaches four systems: Hi-Lo, KO, Hi-Opt I and Hi-Opt II.",
            "Les petites cartes aident le croupier, les grosses vous aident, et compter "
                + "vous dit ce qui reste dans le paquet. Avec Hi-Lo, comptez +1 pour les cartes "
                + "de 2 à 6, 0 pour 7 à 9 et -1 pour les 10, les figures et les as. Additionnez "
                + "au fil des cartes\u00a0: c'est le compte courant. S'il est élevé, misez "
                + "gros\u00a0; s'il est bas, misez peu ou passez votre tour. L'entraînement "
                + "propose quatre systèmes\u00a0: Hi-Lo, KO, Hi-Opt I et Hi-Opt II.",
            "Niedrige Karten helfen dem Croupier, hohe Karten helfen dir, und durch Zählen "
                + "weißt du, was noch im Stapel ist. Bei Hi-Lo zählst du +1 für 2 bis 6, 0 für 7 "
                + "bis 9 und -1 für Zehnen, Bilder und Asse. Zähle beim Aufdecken mit: Das ist "
                + "der laufende Zählstand. Ist er hoch, setze viel; ist er niedrig, setze wenig "
                + "oder setze aus. Im Training lernst du vier Systeme: Hi-Lo, KO, Hi-Opt I und "
                + "Hi-Opt II.",
            "Le carte basse aiutano il banco, quelle alte aiutano te, e contare ti dice "
                + "cosa resta nel mazzo. Con Hi-Lo conta +1 per le carte dal 2 al 6, 0 per 7, 8 e "
                + "9 e -1 per i 10, le figure e gli assi. Somma man mano che escono le carte: "
                + "questo è il conteggio corrente. Se è alto punta forte, se è basso punta poco o "
                + "salta il giro. L'allenamento insegna quattro sistemi: Hi-Lo, KO, Hi-Opt I e "
                + "Hi-Opt II.",
            "Las cartas bajas ayudan al crupier y las altas te ayudan a ti; contar te dice "
                + "qué queda en el mazo. Con Hi-Lo cuenta +1 por las cartas del 2 al 6, 0 por 7, "
                + "8 y 9 y -1 por los 10, las figuras y los ases. Suma según salen las cartas: es "
                + "la cuenta corriente. Si es alta, apuesta fuerte; si es baja, apuesta poco o no "
                + "juegues la mano. La práctica enseña cuatro sistemas: Hi-Lo, KO, Hi-Opt I y "
                + "Hi-Opt II.",
            "As cartas baixas ajudam a banca, as altas ajudam você, e contar revela o que "
                + "ainda resta no baralho. No Hi-Lo, conte +1 para as cartas de 2 a 6, 0 para 7, "
                + "8 e 9 e -1 para os 10, as figuras e os ases. Some conforme as cartas saem: "
                + "essa é a contagem corrente. Se ela estiver alta, aposte alto; se estiver "
                + "baixa, aposte pouco ou fique de fora. O treino ensina quatro sistemas: Hi-Lo, "
                + "KO, Hi-Opt I e Hi-Opt II."
        },
        // 60 helpText3
        {
            "You reach the city with 1000 chips. Choose one of four casinos, then a table "
                + "with one to five players. Every visit raises that casino's alarm level, while "
                + "the others calm down. Visit the same casino five times in a row and security "
                + "throws you out, so keep moving! Cash out whenever you like: leave with more "
                + "than 1000 chips to win.",
            "Vous arrivez en ville avec 1000 jetons. Choisissez l'un des quatre casinos, "
                + "puis une table de un à cinq joueurs. Chaque visite fait monter le niveau "
                + "d'alerte de ce casino, tandis que les autres se calment. Allez cinq fois de "
                + "suite dans le même casino et la sécurité vous met dehors\u00a0: alors "
                + "bougez\u00a0! Encaissez quand vous voulez\u00a0: repartez avec plus de 1000 "
                + "jetons pour gagner.",
            "Du kommst mit 1000 Chips in die Stadt. Wähle eines von vier Casinos und dann "
                + "einen Tisch mit einem bis fünf Spielern. Jeder Besuch erhöht die Alarmstufe "
                + "dieses Casinos, während sich die anderen beruhigen. Besuchst du fünfmal "
                + "hintereinander dasselbe Casino, wirft dich der Sicherheitsdienst hinaus, also "
                + "bleib in Bewegung! Lass dich auszahlen, wann du willst: Mit mehr als 1000 "
                + "Chips hast du gewonnen.",
            "Arrivi in città con 1000 fiche. Scegli uno dei quattro casinò, poi un tavolo "
                + "da uno a cinque giocatori. Ogni visita alza il livello d'allarme di quel "
                + "casinò, mentre gli altri si calmano. Visita lo stesso casinò cinque volte di "
                + "fila e la sicurezza ti butta fuori, quindi muoviti! Incassa quando vuoi: vinci "
                + "se esci con più di 1000 fiche.",
            "Llegas a la ciudad con 1000 fichas. Elige uno de los cuatro casinos y luego "
                + "una mesa de uno a cinco jugadores. Cada visita sube el nivel de alarma de ese "
                + "casino, mientras los demás se calman. Si visitas el mismo casino cinco veces "
                + "seguidas, seguridad te echa, ¡así que muévete! Cobra cuando quieras: sal con "
                + "más de 1000 fichas para ganar.",
            "Você chega à cidade com 1000 fichas. Escolha um dos quatro cassinos e depois "
                + "uma mesa de um a cinco jogadores. Cada visita aumenta o nível de alerta "
                + "daquele cassino, enquanto os outros se acalmam. Visite o mesmo cassino cinco "
                + "vezes seguidas e a segurança põe você para fora, então não pare! Troque suas "
                + "fichas quando quiser: saia com mais de 1000 fichas para vencer."
        },
        // 61 helpText4
        {
            "Left and right (4 and 6) change the choice. Up and down (2 and 8) move through "
                + "lists and scroll text. The centre key or 5 confirms. The soft keys do what "
                + "their labels say, and you can swap them in Options. In the counting quiz, star "
                + "(*) flips the sign of your answer.",
            "Gauche et droite (4 et 6) changent le choix. Haut et bas (2 et 8) parcourent "
                + "les listes et font défiler le texte. La touche centrale ou 5 valide. Les "
                + "touches contextuelles font ce qu'indique leur libellé\u00a0; vous pouvez les "
                + "inverser dans Options. Dans le quiz de comptage, étoile (*) change le signe de "
                + "votre réponse.",
            "Links und rechts (4 und 6) ändern die Auswahl. Hoch und runter (2 und 8) "
                + "bewegen durch Listen und scrollen Text. Die Mitteltaste oder 5 bestätigt. Die "
                + "Softkeys tun, was über ihnen steht; in den Optionen kannst du sie tauschen. Im "
                + "Zähl-Quiz kehrt Stern (*) das Vorzeichen deiner Antwort um.",
            "Sinistra e destra (4 e 6) cambiano la scelta. Su e giù (2 e 8) scorrono "
                + "elenchi e testi. Il tasto centrale o 5 conferma. I tasti funzione fanno ciò "
                + "che indica la loro scritta e puoi invertirli in Opzioni. Nel quiz di "
                + "conteggio, asterisco (*) cambia il segno della risposta.",
            "Izquierda y derecha (4 y 6) cambian la opción. Arriba y abajo (2 y 8) recorren "
                + "las listas y desplazan el texto. La tecla central o el 5 confirman. Las teclas "
                + "de función hacen lo que indica su etiqueta y puedes intercambiarlas en "
                + "Opciones. En el test de conteo, asterisco (*) cambia el signo de tu respuesta.",
            "Esquerda e direita (4 e 6) mudam a escolha. Cima e baixo (2 e 8) percorrem as "
                + "listas e rolam o texto. A tecla central ou o 5 confirma. As teclas de função "
                + "fazem o que diz a legenda, e você pode invertê-las em Opções. No teste de "
                + "contagem, asterisco (*) inverte o sinal da sua resposta."
        },
        // 62 aboutTextStart
        {
            "Blackjack card counting trainer, version ",
            "Entraînement au comptage de cartes au blackjack, version ",
            "Blackjack-Kartenzähltrainer, Version ",
            "Allenamento al conteggio delle carte nel blackjack, versione ",
            "Entrenador de conteo de cartas de blackjack, versión ",
            "Treinador de contagem de cartas de blackjack, versão "
        },
        // 63 aboutTextEnd
        {
            ". Learn to count cards, then test your skill in four casinos. No real money is "
                + "involved. © TwentyOne developers.",
            ". Apprenez à compter les cartes, puis testez votre talent dans quatre casinos. "
                + "Aucun argent réel n'est en jeu. © Les développeurs de TwentyOne.",
            ". Lerne Karten zählen und stelle dein Können dann in vier Casinos auf die "
                + "Probe. Es wird kein echtes Geld verwendet. © TwentyOne-Entwickler.",
            ". Impara a contare le carte, poi metti alla prova la tua abilità in quattro "
                + "casinò. Non si usa denaro reale. © Gli sviluppatori di TwentyOne.",
            ". Aprende a contar cartas y pon a prueba tu habilidad en cuatro casinos. No se "
                + "usa dinero real. © Los desarrolladores de TwentyOne.",
            ". Aprenda a contar cartas e teste sua habilidade em quatro cassinos. Nenhum "
                + "dinheiro real é usado. © Os desenvolvedores do TwentyOne."
        },
        // 64 secretText
        {
            "You found the back room! The whole team thanks you for playing. Keep your "
                + "count steady and your bets small... until the count says otherwise.",
            "Vous avez trouvé l'arrière-salle\u00a0! Toute l'équipe vous remercie d'avoir "
                + "joué. Gardez le compte en tête et les mises petites... jusqu'à ce que le "
                + "compte dise le contraire.",
            "Du hast das Hinterzimmer gefunden! Das ganze Team dankt dir fürs Spielen. "
                + "Halte den Zählstand im Kopf und die Einsätze klein... bis der Zählstand etwas "
                + "anderes sagt.",
            "Hai trovato la stanza segreta! Tutto il team ti ringrazia per aver giocato. "
                + "Tieni saldo il conteggio e basse le puntate... finché il conteggio non dice il "
                + "contrario.",
            "¡Has encontrado la trastienda! Todo el equipo te da las gracias por jugar. "
                + "Mantén la cuenta firme y las apuestas bajas... hasta que la cuenta diga lo "
                + "contrario.",
            "Você achou a sala secreta! A equipe toda agradece por você jogar. Mantenha a "
                + "contagem firme e as apostas baixas... até a contagem dizer o contrário."
        },
        // 65 highScoreHint
        {
            "New high score! Type your name on the keypad. Clear deletes a letter and "
                + "Confirm saves the name.",
            "Nouveau record\u00a0! Tapez votre nom sur le clavier. Effacer supprime une "
                + "lettre et Valider enregistre le nom.",
            "Neuer Rekord! Tippe deinen Namen über die Tastatur ein. Löschen entfernt einen "
                + "Buchstaben, OK speichert den Namen.",
            "Nuovo record! Scrivi il tuo nome con la tastiera. Cancella elimina una lettera "
                + "e Conferma salva il nome.",
            "¡Nuevo récord! Escribe tu nombre con el teclado. Borrar elimina una letra y "
                + "Aceptar guarda el nombre.",
            "Novo recorde! Digite seu nome no teclado. Apagar remove uma letra e Confirmar "
                + "salva o nome."
        },
        // 66 endBest
        {
            "You cash out with more chips than you brought. The casinos never worked out "
                + "how you did it. A true card counter!",
            "Vous encaissez plus de jetons que vous n'en aviez en arrivant. Les casinos "
                + "n'ont jamais compris comment. Un vrai compteur de cartes\u00a0!",
            "Du lässt dir mehr Chips auszahlen, als du mitgebracht hast. Die Casinos haben "
                + "nie herausgefunden, wie du das geschafft hast. Ein echter Kartenzähler!",
            "Incassi più fiche di quante ne avevi all'arrivo. I casinò non hanno mai capito "
                + "come hai fatto. Un vero contatore di carte!",
            "Cobras más fichas de las que trajiste. Los casinos nunca descubrieron cómo lo "
                + "hiciste. ¡Todo un contador de cartas!",
            "Você sai com mais fichas do que trouxe. Os cassinos nunca descobriram como "
                + "você conseguiu. Um verdadeiro contador de cartas!"
        },
        // 67 endEscape
        {
            "You leave the city without a profit. The count did not go your way this time. "
                + "Practice a little more and come back stronger.",
            "Vous quittez la ville sans le moindre gain. Le compte ne vous a pas souri "
                + "cette fois. Entraînez-vous encore un peu et revenez plus fort.",
            "Du verlässt die Stadt ohne Gewinn. Diesmal war der Zählstand nicht auf deiner "
                + "Seite. Trainiere noch etwas und komm stärker zurück.",
            "Lasci la città senza alcun guadagno. Questa volta il conteggio non ti ha "
                + "aiutato. Allenati ancora un po' e torna più forte.",
            "Dejas la ciudad sin ganancias. Esta vez la cuenta no estuvo de tu lado. "
                + "Practica un poco más y vuelve con más fuerza.",
            "Você deixa a cidade sem lucro. Desta vez a contagem não ficou a seu favor. "
                + "Treine mais um pouco e volte mais forte."
        },
        // 68 endBusted
        {
            "Security has had its eye on you. Five visits in a row to the same casino was "
                + "one too many: you are shown the door and banned for good.",
            "La sécurité vous avait à l'œil. Cinq visites de suite au même casino, c'était "
                + "une de trop\u00a0: on vous raccompagne à la porte et vous êtes interdit "
                + "d'entrée pour de bon.",
            "Der Sicherheitsdienst hatte dich im Visier. Fünf Besuche hintereinander im "
                + "selben Casino waren einer zu viel: Du wirst hinausbegleitet und hast für immer "
                + "Hausverbot.",
            "La sicurezza ti teneva d'occhio. Cinque visite di fila nello stesso casinò "
                + "erano una di troppo: vieni accompagnato alla porta e bandito per sempre.",
            "Seguridad te tenía fichado. Cinco visitas seguidas al mismo casino fueron una "
                + "de más: te acompañan a la salida y te prohíben la entrada para siempre.",
            "A segurança estava de olho em você. Cinco visitas seguidas ao mesmo cassino "
                + "foram demais: você é levado até a porta e banido para sempre."
        },
        // 69 endDefault
        {
            "The trip is over. Thanks for playing!",
            "Le voyage est terminé. Merci d'avoir joué\u00a0!",
            "Die Reise ist vorbei. Danke fürs Spielen!",
            "Il viaggio è finito. Grazie per aver giocato!",
            "El viaje ha terminado. ¡Gracias por jugar!",
            "A viagem acabou. Obrigado por jogar!"
        },
        // 70 chipsLabel
        {"Chips: ", "Jetons\u00a0: ", "Chips: ", "Fiche: ", "Fichas: ", "Fichas: "},
        // 71 betPrefix
        {"Bet: ", "Mise\u00a0: ", "Einsatz: ", "Puntata: ", "Apuesta: ", "Aposta: "},
        // 72 betSuffix
        {" chips", " jetons", " Chips", " fiche", " fichas", " fichas"},
        // 73 cardsLeftPrefix
        {"Deck: ", "Paquet\u00a0: ", "Stapel: ", "Mazzo: ", "Mazo: ", "Baralho: "},
        // 74 cardsLeftSuffix
        {" cards", " cartes", " Karten", " carte", " cartas", " cartas"},
        // 75 hintZero
        {
            "Bet 3/4 of chips",
            "Miser 3/4 des jetons",
            "3/4 der Chips setzen",
            "Punta 3/4 delle fiche",
            "Apostar 3/4 de fichas",
            "Apostar 3/4 das fichas"
        },
        // 76 hintOne
        {
            "Bet 1/4 of chips",
            "Miser 1/4 des jetons",
            "1/4 der Chips setzen",
            "Punta 1/4 delle fiche",
            "Apostar 1/4 de fichas",
            "Apostar 1/4 das fichas"
        },
        // 77 hintTwo
        {"No bet", "Pas de mise", "Nicht setzen", "Nessuna puntata", "Sin apuesta", "Sem aposta"},
        // 78 panelZero
        {"Hit", "Tirer", "Karte ziehen", "Carta", "Pedir", "Pedir"},
        // 79 panelOne
        {"Stand", "Rester", "Stehen bleiben", "Stai", "Plantarse", "Parar"},
        // 80 modeOn
        {
            "Auto play: on",
            "Jeu auto\u00a0: oui",
            "Autospiel: an",
            "Gioco auto: sì",
            "Juego auto: sí",
            "Jogo auto: sim"
        },
        // 81 modeOff
        {
            "Auto play: off",
            "Jeu auto\u00a0: non",
            "Autospiel: aus",
            "Gioco auto: no",
            "Juego auto: no",
            "Jogo auto: não"
        },
        // 82 optionOne
        {
            "Back to the city",
            "Retour en ville",
            "Zurück in die Stadt",
            "Torna in città",
            "Volver a la ciudad",
            "Voltar à cidade"
        },
        // 83 optionTwo
        {
            "Change table",
            "Changer de table",
            "Tisch wechseln",
            "Cambia tavolo",
            "Cambiar de mesa",
            "Trocar de mesa"
        },
        // 84 optionFive
        {"Cash out", "Encaisser", "Auszahlen", "Incassa", "Cobrar", "Trocar fichas"},
        // 85 optionSix
        {"1/2", "1/2", "1/2", "1/2", "1/2", "1/2"},
        // 86 optionEight
        {"Game menu", "Menu du jeu", "Spielmenü", "Menu di gioco", "Menú de juego", "Menu do jogo"},
        // 87 optionThree
        {"Help", "Aide", "Hilfe", "Aiuto", "Ayuda", "Ajuda"},
        // 88 optionFour
        {"Sound", "Son", "Ton", "Audio", "Sonido", "Som"},
        // 89 optionSeven
        {
            "Quit game",
            "Quitter la partie",
            "Spiel beenden",
            "Esci dal gioco",
            "Salir del juego",
            "Sair do jogo"
        },
        // 90 optionEleven
        {"2/2", "2/2", "2/2", "2/2", "2/2", "2/2"},
        // 91 exitTitle
        {
            "End of demo",
            "Fin de la démo",
            "Demo beendet",
            "Fine della demo",
            "Fin de la demo",
            "Fim da demo"
        },
        // 92 exitPrompt
        {
            "Visit the casino site?",
            "Voir le site du casino\u00a0?",
            "Zur Casino-Website?",
            "Vai al sito del casinò?",
            "¿Ir a la web del casino?",
            "Ir ao site do cassino?"
        },
        // 93 helpText
        {
            "The arrow marks your hand. After each hand choose your next stake with left "
                + "and right: three quarters of your chips, a quarter, or no bet. Bet big when "
                + "the count is high and small when it is low. With auto play off you decide "
                + "yourself whether to hit or stand. The top bar shows how many cards are left in "
                + "the deck.",
            "La flèche indique votre main. Après chaque main, choisissez la mise suivante "
                + "avec gauche et droite\u00a0: les trois quarts de vos jetons, un quart ou "
                + "aucune mise. Misez gros quand le compte est élevé et petit quand il est bas. "
                + "Sans le jeu auto, c'est vous qui décidez de tirer ou de rester. La barre du "
                + "haut indique le nombre de cartes restant dans le paquet.",
            "Der Pfeil markiert deine Hand. Wähle nach jeder Hand mit links und rechts "
                + "deinen nächsten Einsatz: drei Viertel deiner Chips, ein Viertel oder nichts. "
                + "Setze viel, wenn der Zählstand hoch ist, und wenig, wenn er niedrig ist. Ist "
                + "Autospiel aus, entscheidest du selbst, ob du eine Karte ziehst oder stehen "
                + "bleibst. Oben siehst du, wie viele Karten noch im Stapel sind.",
            "La freccia indica la tua mano. Dopo ogni mano scegli la puntata successiva con "
                + "sinistra e destra: tre quarti delle tue fiche, un quarto o nessuna puntata. "
                + "Punta forte quando il conteggio è alto e poco quando è basso. Con il gioco "
                + "auto spento decidi tu se chiedere carta o stare. La barra in alto mostra "
                + "quante carte restano nel mazzo.",
            "La flecha marca tu mano. Tras cada mano elige tu próxima apuesta con izquierda "
                + "y derecha: tres cuartos de tus fichas, un cuarto o nada. Apuesta fuerte cuando "
                + "la cuenta es alta y poco cuando es baja. Con el juego auto desactivado, tú "
                + "decides si pedir o plantarte. La barra superior muestra cuántas cartas quedan "
                + "en el mazo.",
            "A seta marca a sua mão. Depois de cada mão, escolha a próxima aposta com "
                + "esquerda e direita: três quartos das suas fichas, um quarto ou nenhuma aposta. "
                + "Aposte alto quando a contagem estiver alta e pouco quando estiver baixa. Com o "
                + "jogo auto desligado, você decide se pede carta ou para. A barra superior "
                + "mostra quantas cartas restam no baralho."
        },
        // 94 leftKey
        {"Menu", "Menu", "Menü", "Menu", "Menú", "Menu"},
        // 95 rightKey
        {"Yes", "Oui", "Ja", "Sì", "Sí", "Sim"},
        // 96 okKey
        {"Select", "Choisir", "Wählen", "Scegli", "Elegir", "Escolher"},
        // 97 cancelKey
        {"Back", "Retour", "Zurück", "Indietro", "Atrás", "Voltar"},
        // 98 closeKey
        {" ", " ", " ", " ", " ", " "},
        // 99 selectKey
        {"Close", "Fermer", "Schließen", "Chiudi", "Cerrar", "Fechar"},
        // 100 backLabel
        {"Back", "Retour", "Zurück", "Indietro", "Atrás", "Voltar"},
        // 101 blankLabel
        {" ", " ", " ", " ", " ", " "},
        // 102 okLabel
        {"OK", "OK", "OK", "OK", "Aceptar", "OK"},
        // 103 menuLabel
        {"Menu", "Menu", "Menü", "Menu", "Menú", "Menu"},
        // 104 selectLabel
        {"Select", "Choisir", "Wählen", "Scegli", "Elegir", "Escolher"},
        // 105 yesLabel
        {"Yes", "Oui", "Ja", "Sì", "Sí", "Sim"},
        // 106 noLabel
        {"No", "Non", "Nein", "No", "No", "Não"},
        // 107 retryLabel
        {"Retry", "Rejouer", "Nochmal", "Riprova", "Repetir", "Repetir"},
        // 108 enterLabel
        {"Answer", "Répondre", "Antworten", "Rispondi", "Responder", "Responder"},
        // 109 showHintLabel
        {"Hint", "Indice", "Tipp", "Indizio", "Pista", "Dica"},
        // 110 hideHintLabel
        {"Hide hint", "Masquer", "Verbergen", "Nascondi", "Ocultar", "Ocultar"},
        // 111 practiceTitle
        {"Practice", "Entraînement", "Training", "Allenamento", "Práctica", "Treino"},
        // 112 practiceHelpText
        {
            "Choose a counting system with left and right and press Select. The cards show "
                + "what each card adds to the count. Then set how many cards you will see and how "
                + "fast they come.",
            "Choisissez un système de comptage avec gauche et droite, puis appuyez sur "
                + "Choisir. Les cartes montrent ce que chaque carte ajoute au compte. Réglez "
                + "ensuite le nombre de cartes à voir et leur vitesse.",
            "Wähle mit links und rechts ein Zählsystem und drücke Wählen. Die Karten "
                + "zeigen, was jede Karte zum Zählstand beiträgt. Stelle danach ein, wie viele "
                + "Karten du siehst und wie schnell sie kommen.",
            "Scegli un sistema di conteggio con sinistra e destra e premi Scegli. Le carte "
                + "mostrano quanto ogni carta aggiunge al conteggio. Poi imposta quante carte "
                + "vedrai e a che velocità arrivano.",
            "Elige un sistema de conteo con izquierda y derecha y pulsa Elegir. Las cartas "
                + "muestran lo que cada carta suma a la cuenta. Después ajusta cuántas cartas "
                + "verás y a qué velocidad salen.",
            "Escolha um sistema de contagem com esquerda e direita e pressione Escolher. As "
                + "cartas mostram quanto cada carta soma à contagem. Depois defina quantas cartas "
                + "você verá e a que velocidade elas vêm."
        },
        // 113 firstModeName
        {"Hi-Lo", "Hi-Lo", "Hi-Lo", "Hi-Lo", "Hi-Lo", "Hi-Lo"},
        // 114 secondModeName
        {"KO", "KO", "KO", "KO", "KO", "KO"},
        // 115 thirdModeName
        {"Hi-Opt I", "Hi-Opt I", "Hi-Opt I", "Hi-Opt I", "Hi-Opt I", "Hi-Opt I"},
        // 116 fourthModeName
        {"Hi-Opt II", "Hi-Opt II", "Hi-Opt II", "Hi-Opt II", "Hi-Opt II", "Hi-Opt II"},
        // 117 firstModeTitle
        {
            "Hi-Lo count",
            "Comptage Hi-Lo",
            "Hi-Lo-Zählung",
            "Conteggio Hi-Lo",
            "Conteo Hi-Lo",
            "Contagem Hi-Lo"
        },
        // 118 secondModeTitle
        {"KO count", "Comptage KO", "KO-Zählung", "Conteggio KO", "Conteo KO", "Contagem KO"},
        // 119 thirdModeTitle
        {
            "Hi-Opt I count",
            "Comptage Hi-Opt I",
            "Hi-Opt-I-Zählung",
            "Conteggio Hi-Opt I",
            "Conteo Hi-Opt I",
            "Contagem Hi-Opt I"
        },
        // 120 fourthModeTitle
        {
            "Hi-Opt II count",
            "Comptage Hi-Opt II",
            "Hi-Opt-II-Zählung",
            "Conteggio Hi-Opt II",
            "Conteo Hi-Opt II",
            "Contagem Hi-Opt II"
        },
        // 121 questionCountLabel
        {"Cards", "Cartes", "Karten", "Carte", "Cartas", "Cartas"},
        // 122 levelLabel
        {"Speed", "Vitesse", "Tempo", "Velocità", "Velocidad", "Velocidade"},
        // 123 menuTitle
        {"Pause", "Pause", "Pause", "Pausa", "Pausa", "Pausa"},
        // 124 helpItem
        {"Help", "Aide", "Hilfe", "Aiuto", "Ayuda", "Ajuda"},
        // 125 soundItem
        {"Sound", "Son", "Ton", "Audio", "Sonido", "Som"},
        // 126 mainMenuItem
        {
            "Main menu",
            "Menu principal",
            "Hauptmenü",
            "Menu principale",
            "Menú principal",
            "Menu principal"
        },
        // 127 restartItem
        {"Restart", "Recommencer", "Neu starten", "Ricomincia", "Reiniciar", "Reiniciar"},
        // 128 restartPrompt
        {
            "Start over?",
            "Recommencer\u00a0?",
            "Neu starten?",
            "Ricominciare?",
            "¿Empezar de nuevo?",
            "Começar de novo?"
        },
        // 129 quizHelpText
        {
            "The cards appear one at a time: keep the running count in your head. Hint "
                + "shows what each card is worth. After the last card, set your count with left "
                + "and right, press star (*) to flip the sign, and confirm with Answer.",
            "Les cartes apparaissent une à une\u00a0: gardez le compte courant en tête. "
                + "Indice montre la valeur de chaque carte. Après la dernière carte, réglez votre "
                + "compte avec gauche et droite, appuyez sur étoile (*) pour changer le signe et "
                + "validez avec Répondre.",
            "Die Karten erscheinen einzeln: Behalte den laufenden Zählstand im Kopf. Tipp "
                + "zeigt, was jede Karte zählt. Stelle nach der letzten Karte deinen Zählstand "
                + "mit links und rechts ein, drücke Stern (*) für das Vorzeichen und bestätige "
                + "mit Antworten.",
            "Le carte compaiono una alla volta: tieni a mente il conteggio corrente. "
                + "Indizio mostra quanto vale ogni carta. Dopo l'ultima carta imposta il "
                + "conteggio con sinistra e destra, premi asterisco (*) per cambiare il segno e "
                + "conferma con Rispondi.",
            "Las cartas aparecen de una en una: lleva la cuenta corriente de memoria. Pista "
                + "muestra lo que vale cada carta. Tras la última carta, ajusta tu cuenta con "
                + "izquierda y derecha, pulsa asterisco (*) para cambiar el signo y confirma con "
                + "Responder.",
            "As cartas aparecem uma de cada vez: guarde a contagem corrente na cabeça. Dica "
                + "mostra quanto vale cada carta. Depois da última carta, ajuste sua contagem com "
                + "esquerda e direita, pressione asterisco (*) para inverter o sinal e confirme "
                + "com Responder."
        },
        // 130 roundSeparator
        {" of ", " sur ", " von ", " di ", " de ", " de "},
        // 131 quizFinishedText
        {
            "What's the count?",
            "Quel est le compte\u00a0?",
            "Wie ist der Zählstand?",
            "Qual è il conteggio?",
            "¿Cuál es la cuenta?",
            "Qual é a contagem?"
        },
        // 132 correctText
        {"Correct!", "Exact\u00a0!", "Richtig!", "Esatto!", "¡Correcto!", "Correto!"},
        // 133 wrongText
        {"Wrong!", "Faux\u00a0!", "Falsch!", "Sbagliato!", "¡Incorrecto!", "Errado!"},
        // 134 answerPrefix
        {
            "The count was ",
            "Le compte était ",
            "Der Zählstand war ",
            "Il conteggio era ",
            "La cuenta era ",
            "A contagem era "
        },
        // 135 bottomRankTitle
        {"Rookie", "Débutant", "Anfänger", "Principiante", "Novato", "Novato"},
        // 136 bottomRankComment
        {
            "A gentle warm-up.",
            "Bon échauffement.",
            "Gutes Aufwärmen.",
            "Un buon riscaldamento.",
            "Buen calentamiento.",
            "Bom aquecimento."
        },
        // 137 bottomRankAdvice
        {
            "Try more cards.",
            "Ajoutez des cartes.",
            "Mehr Karten wagen!",
            "Prova con più carte.",
            "Prueba con más cartas.",
            "Tente mais cartas."
        },
        // 138 lowRankTitle
        {"Apprentice", "Apprenti", "Lehrling", "Apprendista", "Aprendiz", "Aprendiz"},
        // 139 lowRankComment
        {
            "You're getting there.",
            "Ça vient\u00a0!",
            "Es wird schon.",
            "Stai migliorando.",
            "Vas mejorando.",
            "Está melhorando."
        },
        // 140 lowRankAdvice
        {
            "Push up the speed.",
            "Accélérez le rythme.",
            "Erhöhe das Tempo.",
            "Aumenta la velocità.",
            "Sube la velocidad.",
            "Aumente a velocidade."
        },
        // 141 middleRankTitle
        {"Card counter", "Compteur", "Kartenzähler", "Contatore", "Contador", "Contador"},
        // 142 middleRankComment
        {
            "A solid count.",
            "Un compte solide.",
            "Solide gezählt.",
            "Un conteggio solido.",
            "Un conteo sólido.",
            "Uma contagem sólida."
        },
        // 143 middleRankAdvice
        {
            "Go for more cards.",
            "Visez plus de cartes.",
            "Nimm mehr Karten.",
            "Punta a più carte.",
            "Ve a por más cartas.",
            "Busque mais cartas."
        },
        // 144 highRankTitle
        {"Expert", "Expert", "Experte", "Esperto", "Experto", "Especialista"},
        // 145 highRankComment
        {
            "Sharp eyes!",
            "Quel coup d'œil\u00a0!",
            "Scharfer Blick!",
            "Occhio di falco!",
            "¡Vista de lince!",
            "Olho clínico!"
        },
        // 146 highRankAdvice
        {
            "Almost at the top.",
            "Le sommet est proche.",
            "Fast ganz oben.",
            "Sei quasi in cima.",
            "Casi en la cima.",
            "Quase no topo."
        },
        // 147 topRankTitle
        {"Master", "Maître", "Meister", "Maestro", "Maestro", "Mestre"},
        // 148 topRankComment
        {
            "The casinos fear you!",
            "Les casinos ont peur\u00a0!",
            "Die Casinos zittern!",
            "I casinò ti temono!",
            "¡Los casinos te temen!",
            "Os cassinos te temem!"
        },
    };

    /**
     * Java runs static initializers in the order they appear in the file, so TEXTS is already
     * built when this block runs. Put above TEXTS, it would find TEXTS null and throw.
     */
    static
    {
        // From now on every field holds English, so no field is null when it is first read.
        setLanguage(0);
    }

    /**
     * Fills every field with language i: 0 English, 1 French, 2 German, 3 Italian, 4 Spanish,
     * 5 Portuguese.
     */
    public static void setLanguage(int i)
    {
        // If i is outside 0 to 5, this first line throws ArrayIndexOutOfBoundsException before any
        // field has changed, so the previous language stays whole.
        defaultName = TEXTS[0][i];
        // Rows 1 to 6 are the same in every column, so these six lines give the same result for
        // any i.
        languageName0 = TEXTS[1][i];
        languageName1 = TEXTS[2][i];
        languageName2 = TEXTS[3][i];
        languageName3 = TEXTS[4][i];
        languageName4 = TEXTS[5][i];
        // Every row must have six strings. A row with fewer works for the lower columns and throws
        // only when a higher language is chosen.
        languageName5 = TEXTS[6][i];
        // Rows 7 to 17 are the soft-key words of the main screens, in the same order as the
        // fields.
        softBack = TEXTS[7][i];
        softBlank = TEXTS[8][i];
        softClear = TEXTS[9][i];
        // softConfirm is row 10. Rows are counted from 0, so the number in each TEXTS row comment
        // is the index used here.
        softConfirm = TEXTS[10][i];
        softContinue = TEXTS[11][i];
        softMenu = TEXTS[12][i];
        softNext = TEXTS[13][i];
        softNo = TEXTS[14][i];
        softSelect = TEXTS[15][i];
        softSkip = TEXTS[16][i];
        softYes = TEXTS[17][i];
        // Rows 18 to 31 are the main menu, the sound prompt and the demo notice.
        menuPractice = TEXTS[18][i];
        menuPlay = TEXTS[19][i];
        menuPlayAlt = TEXTS[20][i];
        menuCasinoLink = TEXTS[21][i];
        menuTrainingLink = TEXTS[22][i];
        menuHighScores = TEXTS[23][i];
        menuOptions = TEXTS[24][i];
        menuHelp = TEXTS[25][i];
        menuAbout = TEXTS[26][i];
        menuExit = TEXTS[27][i];
        menuExitConfirm = TEXTS[28][i];
        infoPrompt = TEXTS[29][i];
        demoLabel = TEXTS[30][i];
        secondsLabel = TEXTS[31][i];
        // Rows 32 to 37 are the screen titles. aboutTitle (row 35) differs from menuAbout (row 26)
        // in some languages.
        cityTitle = TEXTS[32][i];
        highScoresTitle = TEXTS[33][i];
        helpTitle = TEXTS[34][i];
        aboutTitle = TEXTS[35][i];
        optionsTitle = TEXTS[36][i];
        tableTitle = TEXTS[37][i];
        // Rows 38 to 42 are the options labels and the two soft-key values.
        optionKeysLabel = TEXTS[38][i];
        optionLanguageLabel = TEXTS[39][i];
        optionSoundLabel = TEXTS[40][i];
        keysNormal = TEXTS[41][i];
        keysSwapped = TEXTS[42][i];
        // Rows 43 to 49 are the city: four casino names, the alarm label, the city text and the
        // table suffix.
        casinoName1 = TEXTS[43][i];
        casinoName2 = TEXTS[44][i];
        casinoName3 = TEXTS[45][i];
        casinoName4 = TEXTS[46][i];
        cityAlarmLabel = TEXTS[47][i];
        cityText = TEXTS[48][i];
        // tableSuffix is row 49 and is appended to a number, so its leading space, or lack of one,
        // is part of the text.
        tableSuffix = TEXTS[49][i];
        // Rows 50 to 69 are the longer texts: credits, intros, help pages, about, high scores and
        // endings.
        creditsText = TEXTS[50][i];
        creditsMoreText = TEXTS[51][i];
        introPractice = TEXTS[52][i];
        introCity = TEXTS[53][i];
        helpHeading1 = TEXTS[54][i];
        helpHeading2 = TEXTS[55][i];
        helpHeading3 = TEXTS[56][i];
        helpHeading4 = TEXTS[57][i];
        // The help texts are rows 58 to 61, four rows after their headings at 54 to 57.
        helpText1 = TEXTS[58][i];
        helpText2 = TEXTS[59][i];
        helpText3 = TEXTS[60][i];
        helpText4 = TEXTS[61][i];
        // aboutTextStart (row 62) and aboutTextEnd (row 63) surround a version string that the
        // caller supplies.
        aboutTextStart = TEXTS[62][i];
        aboutTextEnd = TEXTS[63][i];
        secretText = TEXTS[64][i];
        highScoreHint = TEXTS[65][i];
        endBest = TEXTS[66][i];
        endEscape = TEXTS[67][i];
        endBusted = TEXTS[68][i];
        endDefault = TEXTS[69][i];
        // Rows 70 to 74 are the table's chips, stake and cards-left pieces. The prefixes end and
        // the suffixes start with a space.
        chipsLabel = TEXTS[70][i];
        betPrefix = TEXTS[71][i];
        betSuffix = TEXTS[72][i];
        cardsLeftPrefix = TEXTS[73][i];
        cardsLeftSuffix = TEXTS[74][i];
        // Rows 75 to 79 are the three stake hints and the hit and stand labels.
        hintZero = TEXTS[75][i];
        hintOne = TEXTS[76][i];
        hintTwo = TEXTS[77][i];
        panelZero = TEXTS[78][i];
        panelOne = TEXTS[79][i];
        // Rows 80 to 93 are the table menus. They are taken in field order, so the numbered option
        // names land on rows 82 to 90 out of numeric order.
        modeOn = TEXTS[80][i];
        modeOff = TEXTS[81][i];
        optionOne = TEXTS[82][i];
        optionTwo = TEXTS[83][i];
        optionFive = TEXTS[84][i];
        // optionSix is row 85, between optionFive (84) and optionEight (86).
        optionSix = TEXTS[85][i];
        optionEight = TEXTS[86][i];
        optionThree = TEXTS[87][i];
        optionFour = TEXTS[88][i];
        optionSeven = TEXTS[89][i];
        // optionEleven is row 90, just before exitTitle (91).
        optionEleven = TEXTS[90][i];
        exitTitle = TEXTS[91][i];
        exitPrompt = TEXTS[92][i];
        // helpText, row 93, is the table's own help and is separate from helpText1 to helpText4.
        helpText = TEXTS[93][i];
        // Rows 94 to 99 are the table soft keys. closeKey (row 98) is a single space.
        leftKey = TEXTS[94][i];
        rightKey = TEXTS[95][i];
        okKey = TEXTS[96][i];
        cancelKey = TEXTS[97][i];
        closeKey = TEXTS[98][i];
        selectKey = TEXTS[99][i];
        // Rows 100 to 110 are the practice soft keys. blankLabel (row 101) is a single space, like
        // softBlank and closeKey.
        backLabel = TEXTS[100][i];
        blankLabel = TEXTS[101][i];
        okLabel = TEXTS[102][i];
        menuLabel = TEXTS[103][i];
        selectLabel = TEXTS[104][i];
        yesLabel = TEXTS[105][i];
        noLabel = TEXTS[106][i];
        retryLabel = TEXTS[107][i];
        enterLabel = TEXTS[108][i];
        showHintLabel = TEXTS[109][i];
        hideHintLabel = TEXTS[110][i];
        // Rows 111 to 122 are the practice chooser: its title and help, four system names, four
        // titles and the two setting labels.
        practiceTitle = TEXTS[111][i];
        practiceHelpText = TEXTS[112][i];
        // The system names (rows 113 to 116) are in the same order as Deck.COUNTS, so choice n
        // goes with the nth name.
        firstModeName = TEXTS[113][i];
        secondModeName = TEXTS[114][i];
        thirdModeName = TEXTS[115][i];
        fourthModeName = TEXTS[116][i];
        firstModeTitle = TEXTS[117][i];
        secondModeTitle = TEXTS[118][i];
        thirdModeTitle = TEXTS[119][i];
        fourthModeTitle = TEXTS[120][i];
        questionCountLabel = TEXTS[121][i];
        levelLabel = TEXTS[122][i];
        // Rows 123 to 128 are the pause menu and the restart question.
        menuTitle = TEXTS[123][i];
        helpItem = TEXTS[124][i];
        soundItem = TEXTS[125][i];
        mainMenuItem = TEXTS[126][i];
        restartItem = TEXTS[127][i];
        restartPrompt = TEXTS[128][i];
        // Rows 129 to 134 are the quiz texts: help, separator, the closing question, the two
        // verdicts and the answer prefix.
        quizHelpText = TEXTS[129][i];
        roundSeparator = TEXTS[130][i];
        quizFinishedText = TEXTS[131][i];
        correctText = TEXTS[132][i];
        wrongText = TEXTS[133][i];
        answerPrefix = TEXTS[134][i];
        // Rows 135 to 148 are the rank texts, from the lowest rank to the highest.
        bottomRankTitle = TEXTS[135][i];
        bottomRankComment = TEXTS[136][i];
        bottomRankAdvice = TEXTS[137][i];
        lowRankTitle = TEXTS[138][i];
        lowRankComment = TEXTS[139][i];
        lowRankAdvice = TEXTS[140][i];
        middleRankTitle = TEXTS[141][i];
        middleRankComment = TEXTS[142][i];
        middleRankAdvice = TEXTS[143][i];
        highRankTitle = TEXTS[144][i];
        highRankComment = TEXTS[145][i];
        highRankAdvice = TEXTS[146][i];
        topRankTitle = TEXTS[147][i];
        // Row 148 is the last row of TEXTS. A new text needs a field, a row at the matching place
        // and a line here, and a row put in the middle shifts the index of every row after it.
        topRankComment = TEXTS[148][i];
    }
}
